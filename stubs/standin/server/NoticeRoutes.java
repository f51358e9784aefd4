package standin.server;

/**
 * Stand-in server: the notice routes (filled in with the notice jobs).
 */
class NoticeRoutes {

    private final School school;

    NoticeRoutes(StandInServer server) {
        school = server.school;
    }
}
