/*
 * Kinds of phase a travel option is split into. The converter assigns them by part position, and
 * Reisfase.isNogGeldig applies a time rule per kind.
 */
package nl.ns.android.wear.rpx.domein;

public enum ReisfaseEnum {
    VERTREKOVERSTAP,
    OVERSTAPAANKOMST,
    OVERSTAP,
    DOORREIS,
    VERTREKAANKOMST,
    UITCHECKEN,
}
