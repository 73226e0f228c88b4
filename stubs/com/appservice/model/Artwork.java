// Stand-in for the promo service's Artwork model (ad service, not rebuilt): named by the callback only.
package com.appservice.model;

public class Artwork {
}
