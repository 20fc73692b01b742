// Stand-in for the sponsor banner service (an ad service, not served): loadBanners runs and adds nothing.
package com.telbeza.banners;

import java.util.List;

/**
 * Would mix sponsor banners into a list of items before it is shown; here the list stays as it is.
 */
public class BannerLoader
{
    /** Leaves the items unchanged (no banners are served). */
    public static void loadBanners(List<?> items)
    {
    }
}
