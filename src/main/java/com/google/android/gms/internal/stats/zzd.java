package com.google.android.gms.internal.stats;

import support.CloseableBase;

public final class zzd extends CloseableBase {

    /**
     * In try-with-resources this exception either ends the block or is attached as suppressed.
     */
    @Override
    public final void close() {
        // Always fails with a NullPointerException.
        throw null;
    }

    @Override
    public final void finalize() {
        // Intentionally empty.
    }
}
