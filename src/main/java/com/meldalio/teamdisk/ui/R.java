package com.meldalio.teamdisk.ui;

public final class R {
}
