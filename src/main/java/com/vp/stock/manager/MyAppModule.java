package com.vp.stock.manager;

import p4.a_2;

/**
 * Empty subclass so the image library picks up this app's module with the default configuration.
 */
public final class MyAppModule extends a_2 {}
