package standin.server;

/**
 * Stand-in server: the home routes (filled in with the home jobs).
 */
class HomeRoutes {

    private final School school;

    HomeRoutes(StandInServer server) {
        school = server.school;
    }
}
