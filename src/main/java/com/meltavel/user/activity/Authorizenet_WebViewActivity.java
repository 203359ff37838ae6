package com.meltavel.user.activity;

/**
 * Adds money to the wallet through the Authorize.Net gateway's web page: the same screen as
 * PayuWebViewActivity (its layout, pending transaction and result addresses), opened for this
 * gateway.
 */
public class Authorizenet_WebViewActivity extends PayuWebViewActivity {
}
