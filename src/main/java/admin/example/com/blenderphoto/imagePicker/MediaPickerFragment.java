/*
 * Shows a four-column grid of one album's images or of the device's clips, and lets the user pick
 * up to ImagePicker.maxSelection of them. setupList copies the source lists into the static
 * allPaths, selectedFlags and allDurations. It then marks every path already in selectedPaths as
 * picked, so earlier picks stay checked when another album opens. Taps go through the
 * SelectionListener, which keeps selectedPaths and selectedFlags in step and tells ImagePicker to
 * update its strip.
 */
package admin.example.com.blenderphoto.imagePicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.photoblender.R;

import java.util.ArrayList;
import java.util.List;

public class MediaPickerFragment extends Fragment {
    private RecyclerView recyclerView;
    private MediaAdapter adapter;
    String mediaType ;

    public static List<String> allPaths = new ArrayList<>();
    public static List<Boolean> selectedFlags = new ArrayList<>();

    /**
     * Picked paths in tap order. Shared with ImagePicker and SelectedImageAdapter, and returned as
     * the activity's result.
     */
    public static ArrayList<String> selectedPaths = new ArrayList<>();

    ImagePicker activity ;

    public static List<String> allDurations = new ArrayList<>();
    private void setupList(){
        int alreadySelected = selectedPaths.size();
        MediaPickerFragment.allPaths.clear();
        MediaPickerFragment.selectedFlags.clear();
        allDurations.clear();
        // Set by ImagePicker.switchToSubFragment.
        mediaType = getArguments().getString("type");

        if(mediaType.equals(ImagePicker.imageType)){
            MediaPickerFragment.allPaths.addAll(AlbumFragment.loadedPaths);
            MediaPickerFragment.selectedFlags.addAll(AlbumFragment.loadedChecked);
        }else if(mediaType.equals(ImagePicker.videoType)){
            allDurations.addAll(VideoPickerFragment.videoDurations);
            MediaPickerFragment.allPaths.addAll(VideoPickerFragment.videoPaths);
            MediaPickerFragment.selectedFlags.addAll(VideoPickerFragment.checkedStates);
        }

        // For example, if selectedPaths holds b and the album is a, b, c, the flags become false,
        // true, false.
        for(int i=0 ; i < MediaPickerFragment.selectedFlags.size() ; i++){
            MediaPickerFragment.selectedFlags.set(i, selectedPaths.contains(allPaths.get(i)) ?
                    true
                    : false);
        }

        adapter = new MediaAdapter( MediaPickerFragment.allPaths ,allDurations, MediaPickerFragment.selectedFlags, getActivity(), new SelectionListener() {
            @Override
            public void onSelect(int position) {
                // Adds only when the item is not yet picked and the limit has room. The path goes
                // at the end, which updateBottomList(true, -1) relies on.
                if (!selectedFlags.get(position).equals(true) && selectedPaths.size() < ImagePicker.maxSelection) {
                    selectedPaths.add(MediaPickerFragment.allPaths.get(position));
                    selectedFlags.set(position, !selectedFlags.get(position));


                    adapter.notifyItemChanged(position);
                    activity.updateBottomList(true  , -1);

                } else {

                    // A picked item is removed at its own index in selectedPaths, which is also
                    // the index of its strip item.
                    if(MediaPickerFragment.selectedFlags.get(position).equals(true)){
                        if(selectedPaths.indexOf(allPaths.get(position))!=-1){
                            int removeIndex = selectedPaths.indexOf(allPaths.get(position));
                            selectedPaths.remove(removeIndex);
                            selectedFlags.set(position, !selectedFlags.get(position));
                            adapter.notifyItemChanged(position);
                            activity.updateBottomList(false , removeIndex);

                        }

                    }else {
                        // Reached for an unpicked item only when the limit is already met.
                        if(selectedPaths.size()==ImagePicker.maxSelection){
                            Toast.makeText(getActivity(), "You reached Max Selection", Toast.LENGTH_LONG).show();
                        }
                    }


                }
                ImagePicker.selectedCount = selectedPaths.size();

                int xx = selectedPaths.size();
            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity() , 4);
        recyclerView.setLayoutManager(layoutManager);
        // A zero change duration makes the check mark switch at once on notifyItemChanged instead
        // of cross-fading.
        recyclerView.getItemAnimator().setChangeDuration(0L);
        recyclerView.setAdapter(adapter);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity= (ImagePicker) getActivity();
        View v = inflater.inflate(R.layout.fragment_one_picker, container, false);
        recyclerView = v.findViewById(R.id.recycler_view);
        // Registered with the activity so that strip removals can reach toggleItem and
        // refreshList.
        activity.setMediaFragment(this);
        setupList();
        return v;
    }


    /**
     * Flips the check mark at one grid position. -1 means the removed pick is not in this grid, so
     * nothing changes.
     */
    public void toggleItem(int position){
        if(position == -1){
            return;
        }
        selectedFlags.set(position ,  !selectedFlags.get(position));
        adapter.notifyItemChanged(position);
    }

    public void refreshList(){
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    public interface SelectionListener{
        void onSelect(int position);
    }
}
