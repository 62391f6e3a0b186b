package lt.bratero.gpsfarmguide.states.start_stop_gps_states;

/**
 * Controller of the GPS start/stop states, kept in Data beside the map and add/delete state
 * controllers. No old screen sets or reads one, so it has no members of its own.
 */
public class StartStopGpsController
{
}
