package standin.server;

/**
 * Stand-in server: the resource routes (filled in with the resource jobs).
 */
class ResourceRoutes {

    private final School school;

    ResourceRoutes(StandInServer server) {
        school = server.school;
    }
}
