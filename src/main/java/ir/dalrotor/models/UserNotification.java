/*
 * Models one server notification whose identity is its numeric id alone. equals and hashCode both
 * use only the id, which is what lets User's shared list skip items it already holds. read() sets
 * the local flag and then reports the read to the server.
 */
package ir.dalrotor.models;

import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.api.ApiResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserNotification {
    private int id;
    private String createdAt;
    private boolean read;
    private String message;

    public UserNotification(int id, String createdAt, boolean read, String message) {
        this.id = id;
        this.createdAt = createdAt;
        this.read = read;
        this.message = message;
    }

    @Override
    public boolean equals(Object obj) {
        // Null or any other type gives false. createdAt, message and read are ignored, so two
        // items with the same id are equal.
        if (!(obj instanceof UserNotification)) return false;
        UserNotification other = (UserNotification) obj;
        return this.id == other.getId();
    }

    @Override
    public int hashCode() {
        // Returns the id itself, which keeps hashing consistent with equals.
        return this.id;
    }

    public String getCreatedAt() {
        return this.createdAt;
    }

    public int getId() {
        return this.id;
    }

    public String getMessage() {
        return this.message;
    }

    public boolean isRead() {
        return this.read;
    }

    public void read() {
        // The flag is set before the request is sent and is not rolled back if the request fails.
        this.setRead(true);

        App.getInstance().getSessionStore()
                .markNotificationRead(new HashMap<String, Integer>() {{
                    put("id", UserNotification.this.getId());
                }})
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        ApiResponse apiResponse = new ApiResponse(response);
                        if (!apiResponse.isSuccess()) {
                            return;
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                    }
                });
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
