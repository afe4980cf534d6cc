/*
 * Shows one panel face of an order, with its specification fields, location with coordinates,
 * photo and comments, and lets the user add a comment. The three ids come in through the arguments
 * Bundle and are read in onCreate. onViewCreated builds the toolbar, the comment list and both
 * view models, then init_observers subscribes to the face record and its comments, keyed by
 * order_id and panel_face_id. Each face update goes through fillUiWithData, which starts a Glide
 * load when an image path is present. A failed load shows a reload area whose tap calls onClick,
 * which retries with the stored path. The toolbar's right button opens a dialog whose text goes to
 * the comment repository together with id_commentable.
 */
package com.sylaro.anep_client.Fragments.billboard.Order;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sylaro.anep_client.DriverClass;
import com.sylaro.anep_client.Interfaces.CommentClickListener;
import com.sylaro.anep_client.R;
import com.sylaro.anep_client.ViewModel.CommentViewModel;
import com.sylaro.anep_client.ViewModel.OrderPanelViewModel;
import com.sylaro.anep_client.adapter.CommentRecyclerViewAdapter;
import com.sylaro.anep_client.basic_db.Comment;
import com.sylaro.anep_client.custom_db_queries.CommentUser;
import com.sylaro.anep_client.custom_db_queries.OrderFacePanelAndPanel;
import com.sylaro.anep_client.uiElements.simpleWidgets.Simple3InfosWidgetMaps;
import com.sylaro.anep_client.uiElements.simpleWidgets.Simple4InfosWidget;
import com.sylaro.anep_client.uiElements.title.TitleMenuItem;
import com.sylaro.anep_client.uiElements.toolbar.NavigationToolbarListener;
import com.sylaro.anep_client.uiElements.toolbar.toolbar_top.NavigationToolbarTop;

import java.util.List;

public class BillboardOrderPanelFaceDetailFragment extends Fragment implements NavigationToolbarListener , CommentClickListener, View.OnClickListener {

    public static String TAG = BillboardOrderPanelFaceDetailFragment.class.getSimpleName();
    private int order_id;
    private int panel_face_id;
    /**
     * Read only when a comment is sent, to attach the new comment to the right record.
     */
    private int id_commentable;

    CommentViewModel commentViewModel;
    OrderPanelViewModel orderPanelViewModel;
    CommentRecyclerViewAdapter commentRecyclerViewAdapter;
    private RecyclerView commentRecyclerView;
    private View navigationToolbarTop;
    private ImageView billboardImageView;
    Simple4InfosWidget simple4InfosWidget;
    Simple3InfosWidgetMaps simple3InfosWidgetMaps;
    /**
     * Set by fillUiWithData before each load and reused unchanged by the reload tap.
     */
    private String image_url;
    private LinearLayout reloadLinearLayout;
    private ProgressBar progressBar;
    TitleMenuItem titleComment;


    Observer<OrderFacePanelAndPanel> orderFacePanelAndPanelObserver = new Observer<OrderFacePanelAndPanel>() {
        @Override
        public void onChanged(OrderFacePanelAndPanel data) {
           // Runs once per emission, so each update of the face refreshes every field and restarts
           // the image load.
           fillUiWithData(data);
        }
    };
    Observer<List<CommentUser>> commentUserObserver = new Observer<List<CommentUser>>() {
        @Override
        public void onChanged(List<CommentUser> data) {
            // An empty list blanks the comments heading; a non-empty one sets it back. The
            // adapter shows the list either way.
            if (data.size() == 0)
                titleComment.setTitle("");
            else {
                titleComment.setTitle(getResources().getString(R.string.comments));
            }
            commentRecyclerViewAdapter.setData(data);
            commentRecyclerViewAdapter.notifyDataSetChanged();
        }
    };

    /**
     * The ids go into the arguments Bundle so they survive recreation through the no-argument
     * constructor. Callers must keep this parameter order, since all three are ints.
     */
    public BillboardOrderPanelFaceDetailFragment(int id_commentable, int order_id, int panel_face_id) {
        Bundle arguments = new Bundle();
        arguments.putInt("id_commentable", id_commentable);
        arguments.putInt("order_id", order_id);
        arguments.putInt("panel_face_id", panel_face_id);
        setArguments(arguments);
    }

    /** Used when the system recreates the fragment; onCreate reads the ids from the arguments. */
    public BillboardOrderPanelFaceDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException if the fragment was built without its ids.
        order_id = requireArguments().getInt("order_id");
        panel_face_id = requireArguments().getInt("panel_face_id");
        id_commentable = requireArguments().getInt("id_commentable");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.billboard_details, container, false);
        navigationToolbarTop = view.findViewById(R.id.toolbar_top);
        billboardImageView = view.findViewById(R.id.imageView_billboard);
        progressBar = view.findViewById(R.id.progress);
        reloadLinearLayout = view.findViewById(R.id.reload);
        // The fragment itself handles this click, and this is the only view it is registered on,
        // so onClick always means a retry.
        reloadLinearLayout.setOnClickListener(this);
        new TitleMenuItem(getContext(),view.findViewById(R.id.menu_item1), -1, getResources().getString(R.string.billboard_specs));
        new TitleMenuItem(getContext(),view.findViewById(R.id.menu_item2), -1, getResources().getString(R.string.billboard_location));
        new TitleMenuItem(getContext(),view.findViewById(R.id.menu_item3), -1, getResources().getString(R.string.photo));
        // Only the comments heading is kept in a field, because the comment observer blanks or
        // restores its title.
        titleComment = new TitleMenuItem(getContext(),view.findViewById(R.id.menu_item4), -1, getResources().getString(R.string.comments));
        simple4InfosWidget =  new Simple4InfosWidget(view.findViewById(R.id.simple_4_info_widget1), getResources().getString(R.string.face_number), "-",
                getResources().getString(R.string.billboard_type), "-", getResources().getString(R.string.billboard_format), "-"
                , getResources().getString(R.string.billboard_ttype), "-");
        simple3InfosWidgetMaps = new Simple3InfosWidgetMaps(getContext(), view.findViewById(R.id.simple_3_info_widget_maps1), getResources().getString(R.string.city), "-", getResources().getString(R.string.district), "-", getResources().getString(R.string.address), "-");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar title is the ref label followed by a space and the face id; for face 12 it
        // reads the label then " 12". The right button with the quotes icon opens the comment
        // dialog.
        NavigationToolbarTop navigationToolbarTop1 = new NavigationToolbarTop(getContext(), navigationToolbarTop, -1, getResources().getString(R.string.ref_panel_face)+" "+panel_face_id, this, R.drawable.quotes);
        navigationToolbarTop1.registerOnBackNavigationClickListener();
        navigationToolbarTop1.registerOnRightButtonClickListener();

        commentRecyclerViewAdapter = new CommentRecyclerViewAdapter(getContext(), this);
        commentRecyclerView = view.findViewById(R.id.recycler_view_1);
        commentRecyclerViewAdapter =new  CommentRecyclerViewAdapter(getContext(), this);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        commentRecyclerView.setAdapter(commentRecyclerViewAdapter);
        // Both view models are created before init_observers, which dereferences them.
        orderPanelViewModel = new ViewModelProvider(this).get(OrderPanelViewModel.class);
        commentViewModel = new ViewModelProvider(this).get(CommentViewModel.class);

        init_observers();
    }
    private void init_observers() {
        // The face record and its comments are both looked up by the pair (order_id,
        // panel_face_id), and observation ends with the view.
        orderPanelViewModel.getPanelFacesAndPanelLiveData(order_id, panel_face_id).observe(getViewLifecycleOwner(), orderFacePanelAndPanelObserver);
        commentViewModel.getCommentUserLiveData(order_id, panel_face_id).observe(getViewLifecycleOwner(), commentUserObserver);
    }

    public void onResume() {
        super.onResume();
        DriverClass.adaptPadding(getContext() ,getActivity(), getResources(),getView(), navigationToolbarTop);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNavigationBackPressed() {
        getParentFragmentManager().popBackStack();
    }

    @Override
    public void onRightButtonPressed() {
        // The transparent window background lets the comment_dialog layout draw its own shape.
        final Dialog dialog = new Dialog(getContext(), R.style.PauseDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.comment_dialog);

        ImageView close_button = dialog.findViewById(R.id.close_button);
        LinearLayout sendLinearLayout = dialog.findViewById(R.id.send);
        EditText commentEditText= dialog.findViewById(R.id.commentEditText);
        close_button .setOnClickListener(v -> { dialog.dismiss(); });
        sendLinearLayout.setOnClickListener(v -> {
            // Empty text is ignored: nothing is stored and the dialog stays open.
            if(!commentEditText.getText().toString().isEmpty()) {
                // The comment is built from id_commentable and the typed text; the dialog closes
                // and the thanks toast appears only after insertPending returns.
                Comment comment = new Comment(0, -1, id_commentable, commentEditText.getText().toString(), 0);
                DriverClass.repository_comment.insertPending(comment);
                dialog.dismiss();
                Toast.makeText(getContext(), getResources().getString(R.string.thanks), Toast.LENGTH_LONG).show();
            }
        });
        dialog.show();
    }

    @Override
    public void onCommentClickListener(View view, int position) {

    }
    private void fillUiWithData(OrderFacePanelAndPanel data){
        // The face number is an int and is converted to text; the other three values are passed
        // through as they come.
        simple4InfosWidget.setValues(Integer.toString(data.getNumber()),data.getType(), data.getFormat()
                , data.getT_type());
        simple3InfosWidgetMaps.setValues(data.getCity(), data.getCommune(), data.getAddress());
        // The coordinates go to the maps widget alongside the city, commune and address text.
        simple3InfosWidgetMaps.setLatitudeAndLongitude(data.getLatitude(), data.getLongitude());
        // With a null path no request is made: the construction drawable is set directly and the
        // progress bar and reload area are left as they are.
        if (data.getImage_url() != null) {
            image_url = data.getImage_url();
            loadImage();
        }
        else {
            billboardImageView.setImageResource(R.drawable.billboard_construction);
        }
    }
    private void loadImage(){
        // The progress bar shows and the reload area hides at the start of every attempt,
        // including retries.
        progressBar.setVisibility(View.VISIBLE);
        reloadLinearLayout.setVisibility(View.GONE);
        // The first character of the stored path is dropped before it is appended to
        // SERVER_ADDRESS, so "/img/a.jpg" becomes SERVER_ADDRESS + "img/a.jpg". An empty path
        // would make substring(1) throw StringIndexOutOfBoundsException.
        String image_url_ = DriverClass.SERVER_ADDRESS+image_url.substring(1);
        // Glide.with(getView()) ties the request to this view, and the construction drawable shows
        // while loading.
        RequestBuilder<Drawable> requestBuilder =  Glide
                .with(getView())
                .load(image_url_).placeholder(R.drawable.billboard_construction);
        requestBuilder
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        reloadLinearLayout.setVisibility(View.VISIBLE);
                        Toast.makeText(getContext(), getResources().getString(R.string.error_load_image), Toast.LENGTH_LONG ).show();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        reloadLinearLayout.setVisibility(View.GONE);
                        return false;
                    }
                })
                .error(R.drawable.billboard_construction)
                .into(billboardImageView);

    }

    @Override
    public void onClick(View view) {
        // Retries with the image_url kept from the last fillUiWithData call.
        loadImage();
    }
}
