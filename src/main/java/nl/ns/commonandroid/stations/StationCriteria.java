package nl.ns.commonandroid.stations;

/**
 * POJO die de criteria van de stationsrequests beschrijft.
 *
 * Het kan namelijk gewenst zijn om alleen de normale stations of de stations naar alle
 * reisplanner-functies te krijgen.
 */
public class StationCriteria {

    /**
     * Vooraf gedefinieerde criteria om alle stations te krijgen.
     */
    public static final StationCriteria ALL_STATIONS = new StationCriteria();

    /**
     * Enumeratie van de criteria met betrekking tot het wel of niet ophalen van stations met
     * alias-stationsnaam.
     */
    public enum CriteriaAlias {
        /** Alleen alias-stations ophalen. */
        ALIAS_WEL,
        /** Alleen stations zonder alias ophalen. */
        ALIAS_NIET,
        /** Geef niet om dit criterium. Onder dit criterium zal alles resulteren. */
        ALIAS_NVT
    }

    /**
     * Enumeratie van de criteria met betrekking tot het wel of niet ophalen van stations met
     * vertrektijden.
     */
    public enum CriteriaVertrektijden {
        /** Alleen stations met vertrektijden ophalen. */
        AVT_WEL,
        /** Alleen stations zonder vertrektijden ophalen. */
        AVT_NIET,
        /** Geef niet om dit criterium. Onder dit criterium zal alles resulteren. */
        AVT_NVT
    }


    /**
     * Both criteria default to NVT, so ALL_STATIONS and an empty builder filter nothing.
     */
    private CriteriaAlias aliases = CriteriaAlias.ALIAS_NVT;
    private CriteriaVertrektijden vertrektijden = CriteriaVertrektijden.AVT_NVT;

    private StationCriteria() {
        // Constructor is private, gebruik de builder.
    }

    /**
     * Null values are accepted; a null criterion matches none of the filter branches, so filtering
     * with it returns an empty list.
     */
    private StationCriteria(final CriteriaAlias aliases, final CriteriaVertrektijden vertrektijden) {
        this.aliases = aliases;
        this.vertrektijden = vertrektijden;
    }

    @Override
    public String toString() {
        return "aliases=" + aliases + " vertrektijden=" + vertrektijden;
    }

    /**
     * Tonen de aliassen.
     *
     * @return the aliases
     */
    public CriteriaAlias getAliases() {
        return aliases;
    }

    /**
     * Tonen de stations met vertrektijden.
     *
     * @return the stations whit vertrektijden
     */
    public CriteriaVertrektijden getVertrektijden() {
        return vertrektijden;
    }

    /**
     * Builder van de stationcriteria.
     */
    public static class Builder {
        /**
         * Builder defaults match the class defaults, so build() without setters gives the same
         * result as ALL_STATIONS.
         */
        private CriteriaAlias aliases = CriteriaAlias.ALIAS_NVT;
        private CriteriaVertrektijden vertrektijden = CriteriaVertrektijden.AVT_NVT;

        /**
         * Geef aan wat er met betrekking tot de aliassen gedaan moet worden.
         *
         * @param aliases the aliases to set
         * @return the builder
         */
        public Builder setAliases(final CriteriaAlias aliases) {
            this.aliases = aliases;
            return this;
        }

        /**
         * Geef aan wat er met betrekking tot de vertrektijden gedaan moet worden.
         *
         * @param vertrektijden the vertrektijden to set
         * @return the builder
         */
        public Builder setVertrektijden(final CriteriaVertrektijden vertrektijden) {
            this.vertrektijden = vertrektijden;
            return this;
        }

        /**
         * Geeft aan of aliassen getoond moeten worden.
         *
         * @param toonAlias the toonAlias to set
         * @return the builder
         * @deprecated gebruik {@link #setAliases(CriteriaAlias)} in plaats van deze methode
         */
        @Deprecated()
        public Builder setToonAliases(final boolean toonAlias) {
            // Passing true leaves the earlier choice unchanged instead of resetting to NVT, so
            // this setter can only narrow the selection.
            if (!toonAlias) { //geen aliassen tonen, dus alleen stations zonder alias.
                this.aliases = CriteriaAlias.ALIAS_NIET;
            }
            return this;
        }

        /**
         * Geeft aan of alleen stations met vertrektijden getoond moeten worden.
         *
         * @param alleenStationsMetVertrektijden indien true, alleen stations met vertrektijden
         *                                      worden opgevraagd
         * @return the builder
         * @deprecated gebruik {@link #setVertrektijden(CriteriaVertrektijden)} in plaats van deze
         * methode
         */
        @Deprecated()
        public Builder setAlleenStationsMetVertrektijden(final boolean alleenStationsMetVertrektijden) {
            // Passing false leaves the earlier choice unchanged, so this setter can never select
            // AVT_NIET.
            if (alleenStationsMetVertrektijden) {
                this.vertrektijden = CriteriaVertrektijden.AVT_WEL;
            }
            return this;
        }

        /**
         * Create the {@link StationCriteria}.
         *
         * @return the stationcriteria
         */
        public StationCriteria build() {
            return new StationCriteria(aliases, vertrektijden);
        }
    } //end of builderklasse

}
