package com.google.android.gms.internal.stats;

import support.DefaultStatsImpl;

public final class zzh {
    private static final zze zza = new DefaultStatsImpl(null);

    /**
     * Volatile, so each thread reads the most recently written reference; it starts as zza.
     */
    private static volatile zze zzb = zza;

    /**
     * Returns the current instance.
     */
    public static zze zza() {
        return zzb;
    }
}
