package standin.server;

/**
 * Stand-in server: the clock routes (filled in with the clock jobs).
 */
class ClockRoutes {

    private final School school;

    ClockRoutes(StandInServer server) {
        school = server.school;
    }
}
