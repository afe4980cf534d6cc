/*
 * Gives the UI the comments of one order's panel face as LiveData by delegating to a
 * CommentRepository that it builds from the Application. The ViewModel keeps that repository
 * across configuration changes.
 */
package com.sylaro.anep_client.ViewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.sylaro.anep_client.Repositories.CommentRepository;
import com.sylaro.anep_client.custom_db_queries.CommentUser;

import java.util.List;

public class CommentViewModel extends AndroidViewModel {
    private CommentRepository commentRepository;
    public CommentViewModel(@NonNull Application application) {
        super(application);
        commentRepository = new CommentRepository(application);
    }

    public LiveData<List<CommentUser>> getCommentUserLiveData(int order_id, int panel_face_id){
        return commentRepository.getCommentUserLiveData(order_id, panel_face_id);
    }
}
