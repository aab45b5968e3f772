/*
 * Lists the device's image albums (MediaStore buckets) and, on a tap, gathers that album's images
 * for the media grid. onCreate fills bucketNames and bucketFilePaths through loadBuckets before
 * the view exists, and onCreateView then wraps those same lists in an AlbumAdapter. A tap runs
 * loadBucketImages, which fills the static loadedPaths and loadedChecked lists. Only then does it
 * ask the ImagePicker activity to open MediaPickerFragment, whose setupList copies those statics.
 * The lists must therefore be filled before the new fragment builds its view.
 */
package admin.example.com.blenderphoto.imagePicker;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.photoblender.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class AlbumFragment extends Fragment {

    private RecyclerView recyclerView;
    private AlbumAdapter adapter;

    ImagePicker activity;
    /**
     * Shared with MediaPickerFragment: the newest-first paths of the last opened album, with a
     * parallel flag list of the same length that is all false when filled here.
     */
    public static List<String> loadedPaths = new ArrayList<>();
    public static List<Boolean> loadedChecked = new ArrayList<>();
    /**
     * Index 0 is the album name and index 1 the file path, and loadBuckets reads the columns by
     * these indexes.
     */
    private final String[] bucketProjection = {
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA
    };

    /**
     * Only index 1, the file path, is read.
     */
    private final String[] imageProjection = {
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA
    };
    /**
     * Parallel lists: entry i is an album name and the path of one of its images, used as that
     * row's thumbnail. The adapter holds these same list objects, so they are cleared and refilled
     * in place.
     */
    private List<String> bucketNames = new ArrayList<>();
    private List<String> bucketFilePaths = new ArrayList<>();

    private void setupRecycler(){

        adapter = new AlbumAdapter(bucketNames ,bucketFilePaths,  getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Taps are caught by one RecyclerItemClickListener on the whole list rather than by
        // per-row click listeners.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), recyclerView, new AlbumClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The album is loaded first because the fragment that switchToSubFragment creates
                // reads AlbumFragment.loadedPaths when it builds its grid.
                loadBucketImages(bucketNames.get(position));
                activity.switchToSubFragment(bucketNames.get(position));

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        adapter.notifyDataSetChanged();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_one_picker, container, false);
        recyclerView = v.findViewById(R.id.recycler_view);

        setupRecycler();
        return v;
    }


    /**
     * Queries the images whose bucket name equals name, sorted by date added, and walks the cursor
     * from last to first so the newest come first. Missing files and repeated paths are dropped.
     * For example, rows a, b, a ordered oldest to newest, with all files present, give loadedPaths
     * [a, b] and two false flags.
     */
    public void loadBucketImages(String name){

        // The flags are rebuilt from empty now, but the paths are replaced only after the loop, so
        // during the loop the two static lists can differ in length.
        loadedChecked.clear();
        Cursor c = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageProjection,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " =?", new String[]{name}, MediaStore.Video.Media.DATE_ADDED);
        // This local list shadows the static field. The static list is only replaced at the end,
        // through this.loadedPaths.
        ArrayList<String> loadedPaths = new ArrayList<>(c.getCount());
        HashSet<String> albumSet = new HashSet<>();
        File file;
        // moveToLast returns false on an empty cursor, so an album with no rows leaves both static
        // lists empty.
        if (c.moveToLast()) {
            do {
                // Thread.interrupted also clears the thread's interrupt flag.
                if (Thread.interrupted()) {
                    c.close();
                    // The old paths stay, each with an unchecked entry again.
                    loadedChecked.clear();
                    loadedChecked.addAll(Collections.nCopies(this.loadedPaths.size(), false));
                    return;
                }
                String path = c.getString(c.getColumnIndex(imageProjection[1]));
                file = new File(path);
                // The HashSet gives constant-time duplicate checks, and file.exists drops rows
                // whose files are gone.
                if (file.exists() && !albumSet.contains(path)) {
                    loadedPaths.add(path);
                    albumSet.add(path);
                    loadedChecked.add(false);
                }
            } while (c.moveToPrevious());
        }
        c.close();
        this.loadedPaths.clear();
        this.loadedPaths.addAll(loadedPaths);



    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadBuckets runs here, before onCreateView, so setupRecycler finds the album lists
        // already filled.
        bucketFilePaths.clear();
        loadedPaths.clear();
        bucketNames.clear();
        loadBuckets();
        // The cast requires the host activity to be ImagePicker, and the row click handler uses
        // this reference.
        activity= (ImagePicker) getActivity();
    }

    /**
     * Keeps one row per album: walking newest first, the first existing file met for an album
     * becomes its thumbnail. For example, rows (Camera, x1), (Shots, y1), (Camera, x2), ordered
     * oldest to newest, yield Camera with x2 and then Shots with y1.
     */
    public void loadBuckets(){
        Cursor c = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, bucketProjection,
                null, null, MediaStore.Video.Media.DATE_ADDED);
        ArrayList<String> loadedBuckets = new ArrayList<>(c.getCount());
        ArrayList<String> loadedPaths = new ArrayList<>(c.getCount());
        HashSet<String> albumSet = new HashSet<>();
        File file;
        if (c.moveToLast()) {
            do {
                // An interrupt returns before the clears below, so the existing album lists stay
                // as they were.
                if (Thread.interrupted()) {
                    c.close();
                    return;
                }
                String albumName = c.getString(c.getColumnIndex(bucketProjection[0]));
                String path = c.getString(c.getColumnIndex(bucketProjection[1]));
                file = new File(path);
                if (file.exists() && !albumSet.contains(albumName)) {
                    loadedBuckets.add(albumName);
                    loadedPaths.add(path);
                    albumSet.add(albumName);
                }
            } while (c.moveToPrevious());
        }
        c.close();

        bucketNames.clear();
        bucketFilePaths.clear();

        bucketNames.addAll(loadedBuckets);
        bucketFilePaths.addAll(loadedPaths);
    }




    /**
     * Callbacks for a tap or a long press on a row, given the row view and its adapter position.
     */
    public interface AlbumClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Turns raw touches on a RecyclerView into item taps and long presses by feeding every event
     * to a GestureDetector.
     */
    public static class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener{
        private GestureDetector gestureDetector;
        private AlbumClickListener listener;

        public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, final AlbumClickListener listener) {
            this.listener = listener;
            gestureDetector = new GestureDetector(context,  new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && listener != null) {
                        listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }

                // Returning true here is what makes gestureDetector.onTouchEvent report a
                // completed single tap back to onInterceptTouchEvent.
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
        }

        /**
         * A click fires only when the detector reports a tap over a child. Returning false leaves
         * every event to the RecyclerView, so scrolling still works.
         */
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());

            if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
                listener.onItemClick(child, rv.getChildAdapterPosition(child));
            }
            return false;

        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }
}
