package standin.server;

/**
 * Stand-in server: the app routes (filled in with the app jobs).
 */
class AppRoutes {

    private final School school;

    AppRoutes(StandInServer server) {
        school = server.school;
    }
}
