package com.google.android.gmscore.integ.client.location;

public final class R {
}
