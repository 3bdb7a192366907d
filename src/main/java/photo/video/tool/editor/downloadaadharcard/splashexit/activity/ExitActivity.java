/*
 * Builds the exit screen from the shared list in Globals, which must already be filled when this
 * screen opens. The grid's adapter keeps the list it is given in onCreate, so later assigning a
 * new list to Globals.exitAppLists does not reach a screen that is already open. The two buttons
 * differ only in how many activities they close.
 */
package photo.video.tool.editor.downloadaadharcard.splashexit.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import photo.video.tool.editor.downloadaadharcard.R;
import photo.video.tool.editor.downloadaadharcard.splashexit.adapter.AppListAdapter;
import photo.video.tool.editor.downloadaadharcard.splashexit.global.Globals;

/**
 * Exit screen, opened by Back on the splash screen: shows the exit list of promoted apps and asks
 * whether to leave. Yes closes the app, the splash screen too; No returns to the splash screen.
 */
public class ExitActivity extends Activity {

    RecyclerView exitRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        exitRecyclerView = (RecyclerView) findViewById(R.id.exit_recycle_view);
        // Three cells per row.
        exitRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        exitRecyclerView.setAdapter(new AppListAdapter(this, Globals.exitAppLists));
        // An empty list hides the grid, so only the question and the two buttons remain.
        if (Globals.exitAppLists.size() <= 0) {
            exitRecyclerView.setVisibility(View.GONE);
        }

        findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity finishes this activity and every activity below it in the same
                // task, which is how the splash screen closes as well.
                finishAffinity();
            }
        });
        findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish closes only this activity, uncovering the activity that started it.
                finish();
            }
        });
    }
}
