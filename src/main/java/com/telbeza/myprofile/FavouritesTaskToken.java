package com.telbeza.myprofile;

/** The unused second argument of LoadFavouritesTask's constructor (callers pass null). */
class FavouritesTaskToken
{
}
