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
                .setEndpoint("https://www.service-portal.example/")
                .build();

        //Creating object for our interface
        ApiInterface api = adapter.create(ApiInterface.class);
        return api; // return the APIInterface object
    }
}
