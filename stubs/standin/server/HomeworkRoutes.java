package standin.server;

/**
 * Stand-in server: the homework routes (filled in with the homework jobs).
 */
class HomeworkRoutes {

    private final School school;

    HomeworkRoutes(StandInServer server) {
        school = server.school;
    }
}
