package nl.ns.commonandroid.stations;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.ns.commonandroid.exceptions.CommunicationException;
import nl.ns.commonandroid.exceptions.NetwerkException;
import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.commonandroid.robospice.NsBaseSpiceRequest;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.Preconditions;

/**
 * Request operatie om alle stations op te halen met {@link StationsProvider}.
 */
public class StationRequest extends NsBaseSpiceRequest<List> {
    /**
     * Absent criteria means the full list is returned without filtering; withCriteria guarantees a
     * present value.
     */
    private final Optional<StationCriteria> criteria;
    private Context context;

    /**
     * Private constructor om het maken van instanties te controleren.
     *
     * @param context        de meegegeven Application Context
     * @param stationCriteria de criteria waaraan de selectie van stations moet voldoen, mag ook
     *                        <code>null</code> zijn
     */
    private StationRequest(final Context context, final StationCriteria stationCriteria) {
        super(List.class);
        criteria = Optional.fromNullable(stationCriteria);
        this.context = context;
    }

    /**
     * Maak een request dat alle stations ophaalt.
     *
     * @param context de meegegeven Application Context
     * @return de StationRequest
     */
    public static StationRequest noCriteria(final Context context) {
        return new StationRequest(context, null);
    }

    /**
     * Maak een request dat de stations ophaalt. De selectie van stations wordt
     * beperkt aan de hand van de meegegeven criteria.
     *
     * @param context        de meegegeven Application Context
     * @param stationCriteria de criteria waaraan de selectie van stations moet voldoen
     * @return de StationRequest
     */
    public static StationRequest withCriteria(final Context context,
                                              final StationCriteria stationCriteria) {
        Preconditions.checkNotNull(stationCriteria, "stationCriteria is null.");
        return new StationRequest(context, stationCriteria);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<Station> loadDataFromNetwork() throws Exception {
        List<Station> stations;
        if (criteria.isPresent()) {
            stations = getStations(criteria.get());
        } else {
            stations = StationsProvider.getStations(context);
        }
        // A null list becomes an empty immutable list so callers never receive null; they must not
        // modify it.
        if (stations == null) {
            stations = Collections.emptyList();
        }
        return stations;
    }

    /**
     * Geef een lijst van stations die voldoen aan de opgegeven criteria.
     *
     * @param criteria de criteria waaraan de selectie van stations moet voldoen
     * @return De gefilterde lijst van stations
     * @throws CommunicationException als bij het lezen van de stationslijst iets misgaat
     * @throws NetwerkException       als er geen netwerk beschikbaar is
     */
    public List<Station> getStations(final StationCriteria criteria) throws CommunicationException,
            NetwerkException {
        List<Station> alleStations = StationsProvider.getStations(context);
        List<Station> gefilterdeStations = new ArrayList<>(alleStations.size());
        for (Station station : alleStations) {
            // A station passes only if it matches both the alias and the departure-times
            // criterion; NVT matches every station for that criterion.
            if ((criteria.getAliases() == StationCriteria.CriteriaAlias.ALIAS_NVT
                    || (criteria.getAliases() == StationCriteria.CriteriaAlias.ALIAS_NIET && !station.isAlias())
                    || (criteria.getAliases() == StationCriteria.CriteriaAlias.ALIAS_WEL && station.isAlias()))
                    && (criteria.getVertrektijden() == StationCriteria.CriteriaVertrektijden.AVT_NVT
                    || (criteria.getVertrektijden() == StationCriteria.CriteriaVertrektijden.AVT_NIET && !station
                    .isAvt()) || (criteria.getVertrektijden() == StationCriteria.CriteriaVertrektijden.AVT_WEL && station
                    .isAvt()))) {
                gefilterdeStations.add(station);
            }
        }
        return gefilterdeStations;
    }

}
