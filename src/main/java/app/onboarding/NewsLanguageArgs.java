/*
 * Navigation arguments for the news-language screen, holding one int caseType that defaults to 0.
 * fromBundle reads it from a Bundle and falls back to 0 when the key is absent. equals, hashCode
 * and toString depend only on caseType.
 */
package app.onboarding;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NewsLanguageArgs implements NavArgs {
    public static final NewsLanguageArgsCompanion Companion = new NewsLanguageArgsCompanion(null);
    public final int caseType;
    
    public NewsLanguageArgs() {
        this(0, 1, null);
    }
    
    public NewsLanguageArgs(final int caseType) {
        this.caseType = caseType;
    }
    
    /**
     * Bit 0x1 replaces caseType with the default 0; the no-arg constructor passes mask 1.
     */
    public NewsLanguageArgs(final int caseType, final int mask, final DefaultConstructorMarker marker) {
        this((mask & 0x1) != 0x0 ? 0 : caseType);
    }
    
    public static final NewsLanguageArgs fromBundle(final Bundle bundle) {
        // The bundle is used directly, so a null bundle throws here. The class loader is set
        // before any value is read.
        bundle.setClassLoader(NewsLanguageArgs.class.getClassLoader());
        int caseType;
        if (bundle.containsKey("caseType")) {
            caseType = bundle.getInt("caseType");
        }
        else {
            caseType = 0;
        }
        return new NewsLanguageArgs(caseType);
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof NewsLanguageArgs && this.caseType == ((NewsLanguageArgs)o).caseType);
    }
    
    @Override
    public final int hashCode() {
        // Returns caseType itself, so two instances that are equal under equals always hash alike.
        return this.caseType;
    }
    
    @Override
    public final String toString() {
        return "FragmentNewsLanguageArgs(caseType=" + this.caseType + ")";
    }
}
