package com.telbeza.myprofile;

/**
 * The second argument of LoginTask's constructor; callers pass null and LoginTask does not use it.
 */
class LoginTaskToken
{
}
