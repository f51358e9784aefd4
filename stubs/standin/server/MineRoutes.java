package standin.server;

/**
 * Stand-in server: the mine routes (filled in with the mine jobs).
 */
class MineRoutes {

    private final School school;

    MineRoutes(StandInServer server) {
        school = server.school;
    }
}
