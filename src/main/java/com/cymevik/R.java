package com.cymevik;

public final class R {
}
