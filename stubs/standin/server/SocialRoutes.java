package standin.server;

/**
 * Stand-in server: the social routes (filled in with the social jobs).
 */
class SocialRoutes {

    private final School school;

    SocialRoutes(StandInServer server) {
        school = server.school;
    }
}
