// Stand-in for Umeng share's share-board entry (com.umeng.socialize.shareboard.SnsPlatform),
// which no registry serves.
package com.umeng.socialize.shareboard;

public class SnsPlatform {

    public String mKeyword;
}
