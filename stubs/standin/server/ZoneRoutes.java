package standin.server;

/**
 * Stand-in server: the zone routes (filled in with the zone jobs).
 */
class ZoneRoutes {

    private final School school;

    ZoneRoutes(StandInServer server) {
        school = server.school;
    }
}
