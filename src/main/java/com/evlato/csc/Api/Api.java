package com.evlato.csc.Api;

import retrofit.RestAdapter;

public class Api {

    /**
     * Builds a new RestAdapter on every call; paths in ApiInterface start with "/" and are
     * resolved against this endpoint.
     */
    public static ApiInterface getClient() {

        // base URL of the backend
        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint(url("https://www.service-portal.example/"))
                .build();

        //Creating object for our interface
        ApiInterface api = adapter.create(ApiInterface.class);
        return api; // return the APIInterface object
    }

    /**
     * The system property csc.server (e.g. http://127.0.0.1:8080/), when set, replaces the scheme
     * and host of a backend URL; the path stays.
     */
    public static String url(String url) {
        String server = System.getProperty("csc.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        return server.replaceAll("/+$", "") + url.replaceFirst("^[a-z]+://[^/]+", "");
    }
}
