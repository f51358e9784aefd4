package standin.server;

/**
 * Stand-in server: the message routes (filled in with the message jobs).
 */
class MessageRoutes {

    private final School school;

    MessageRoutes(StandInServer server) {
        school = server.school;
    }
}
