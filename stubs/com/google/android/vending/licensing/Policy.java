// Stand-in for the Play licensing client's policy interface.
package com.google.android.vending.licensing;

public interface Policy {
    int NOT_LICENSED = 1;
    int RETRY = 2;
}
