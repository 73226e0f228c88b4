// Stand-in for the Facebook Audience Network banner size (ad service, not rebuilt).
package com.facebook.ads;

public class f {
    public static final f a = new f();
}
