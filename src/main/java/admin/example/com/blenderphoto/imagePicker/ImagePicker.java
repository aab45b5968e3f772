/*
 * Hosts the picking flow. It reads the pick type and maximum count from the launching intent,
 * shows AlbumFragment for images or VideoPickerFragment for clips, and keeps a horizontal strip of
 * the current picks below. The picks live in MediaPickerFragment.selectedPaths, a static list that
 * the grid, the strip adapter and this activity all read; onCreate clears it and the related
 * statics. The fragments call updateBottomList or removeBottomItem after changing that list. The
 * Next button returns the list as the "data" extra with RESULT_OK.
 */
package admin.example.com.blenderphoto.imagePicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.controller.AdBannerRouter;

import admin.example.com.blenderphoto.picker.PickerConfig;
import app.com.photoblender.R;

import java.util.List;

public class ImagePicker extends AppCompatActivity {


    TextView maxText;
    String pickType;
    /**
     * Static so MediaPickerFragment can check the limit; onCreate overwrites it from the "max"
     * extra.
     */
    public static int maxSelection = 1;

    TextView clipCountText;
    TextView clipImageText;

    /**
     * Written by MediaPickerFragment after each selection change.
     */
    public static int selectedCount  ;

    RecyclerView bottomRecycler;
    MediaPickerFragment mediaFragment;
    AppCompatButton nextButton;

    /**
     * The count text shows the size of selectedPaths, and Next is enabled only while at least one
     * item is picked.
     */
    void updateNextButton(){
        clipCountText.setText(""+ MediaPickerFragment.selectedPaths.size());

        if(MediaPickerFragment.selectedPaths.size()==0){
            nextButton.setEnabled(false);
        }else {
            nextButton.setEnabled(true);
        }
    }
    public void setMediaFragment(MediaPickerFragment mediaPickerFragment){
        this.mediaFragment = mediaPickerFragment;
    }

    /**
     * Mirrors a change to selectedPaths in the strip. An addition is always the last item, so its
     * index is size - 1. A removal shifts later items left, so they are rebound from removeIndex
     * on. If a notify call throws, the whole strip and the grid are rebound instead.
     */
    public void updateBottomList(boolean added  ,  int removeIndex){

        try {
            if(added){
                bottomRecycler.getAdapter().notifyItemInserted(MediaPickerFragment.selectedPaths.size() - 1);
            }else {
                bottomRecycler.getAdapter().notifyItemRemoved(removeIndex);
                bottomRecycler.getAdapter().notifyItemRangeChanged(removeIndex , MediaPickerFragment.selectedPaths.size());
            }
        }catch (Exception e){
            bottomRecycler.getAdapter().notifyDataSetChanged();

            if(mediaFragment != null){
                mediaFragment.refreshList();
            }

        }

        updateNextButton();

    }

    /**
     * Called after a pick was already removed from selectedPaths at removeIndex. actualIndex is
     * that path's position in the open grid, or -1 when the grid does not show it, and its check
     * mark is flipped.
     */
    public void removeBottomItem(boolean added  ,  int removeIndex , int actualIndex){


        bottomRecycler.getAdapter().notifyItemRemoved(removeIndex);
        bottomRecycler.getAdapter().notifyItemRangeChanged(removeIndex , MediaPickerFragment.selectedPaths.size());
        if(mediaFragment != null){
            mediaFragment.toggleItem(actualIndex);
        }

        updateNextButton();

    }

    /** Starts a pick for the given activity's result. */
    public static PickerConfig with(Activity activity) {
        return new PickerConfig(activity);
    }

    /** The paths of a RESULT_OK answer, in pick order. */
    public static List<String> getSelectedPaths(Intent data) {
        // Reads the same "data" key that the Next button writes.
        return data.getStringArrayListExtra("data");
    }

    /**
     * Compared with the "type" extra, and passed on as MediaPickerFragment's "type" argument.
     */
    public static String videoType = "video"  ;
    public static String imageType = "image"  ;

    /**
     * Opens the grid for one album, passing the current pick type as the fragment's argument. The
     * transaction goes on the back stack, so Back returns to the album list.
     */
    public void switchToSubFragment(String toolbarTitle){
        setTitle(toolbarTitle);
        Log.e("switchtoSubFragment", "switchtoSubFragment: " + toolbarTitle);
        Fragment fragment = new MediaPickerFragment();
        Bundle b= new Bundle();
        if(pickType.equals(imageType)){
            b.putString("type", imageType);
        }else if(pickType.equals(videoType)){
            b.putString("type", videoType);
        }
        fragment.setArguments(b);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Once the back stack is empty the first screen is showing again, so its title is
        // restored. An unknown type leaves the title unchanged.
        if(getSupportFragmentManager().getBackStackEntryCount() == 0){
            String toolbarTitle =null;
            if(pickType.equals(imageType)){
                toolbarTitle = "Select Images";
            }else if(pickType.equals(videoType)){
                toolbarTitle = "Select Clips";
            }else {
                return;
            }
            setTitle(toolbarTitle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);
        AdBannerRouter.showBanner(this, findViewById(R.id.ad_container));
        maxText = findViewById(R.id.tv_max);
        clipCountText = findViewById(R.id.tv_clip_count);
        clipImageText = findViewById(R.id.tv_clip_image);
        bottomRecycler = findViewById(R.id.bottom_recyler);
        nextButton = findViewById(R.id.btn_next);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The launching intent must carry a "type" extra and an int "max"; Bundle.getInt reads a
        // missing "max" as 0.
        pickType = getIntent().getExtras().getString("type");

        maxSelection = getIntent().getExtras().getInt("max");
        Fragment fragment = null;
        if(pickType.equals(imageType)){
            setTitle("Select Images");
            clipImageText.setText("Images");
            fragment = new AlbumFragment();
        }
        else if(pickType.equals(videoType)){
            setTitle("Select Clips");
            fragment = new VideoPickerFragment();
            clipImageText.setText("Clips");
        }


        // For example, a max of 5 shows "(5 maximum)".
        maxText.setText("("+maxSelection+" maximum)");

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.commit();



        bottomRecycler.setLayoutManager(new LinearLayoutManager(this , LinearLayoutManager.HORIZONTAL , false));
        // The adapter reads the static selectedPaths directly, so no list is passed in.
        bottomRecycler.setAdapter(new SelectedImageAdapter(this));

        // These static lists outlive the activity, so they are emptied here to keep picks from an
        // earlier launch from carrying over.
        MediaPickerFragment.allPaths.clear();
        MediaPickerFragment.selectedFlags.clear();
        MediaPickerFragment.selectedPaths.clear();

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent data = new Intent();
                // The list is in tap order, since the grid appends each new pick at the end.
                data.putStringArrayListExtra("data" , MediaPickerFragment.selectedPaths);
                setResult(RESULT_OK , data);
                finish();
            }
        });




    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The toolbar's up arrow acts like Back: it pops one fragment or closes the activity.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
