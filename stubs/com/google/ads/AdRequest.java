// Stand-in for the old Google AdMob SDK's ad request (com.google.ads.AdRequest): no members.
package com.google.ads;

public class AdRequest {
}
