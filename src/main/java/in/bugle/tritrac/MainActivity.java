package in.bugle.tritrac;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import in.bugle.tritrac.fragments.SplashFragment;
import in.bugle.tritrac.interfaces.SearchListener;
import in.bugle.tritrac.utils.Navigator;

/**
 * The only activity: a title bar with the screen title and a search icon above the fragment
 * container. Fragments set the title, show the icon and register as its search listener.
 */
public class MainActivity extends AppCompatActivity {

    public TextView tvTitle;
    public ImageView ivSearch;
    public SearchListener searchListener;

    private Navigator navigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (searchListener != null) {
                    searchListener.onSearchClicked();
                }
            }
        });
        navigator = new Navigator(this, R.id.fl_container);
        if (savedInstanceState == null) {
            navigator.setRootFragment(new SplashFragment());
        }
    }

    public Navigator getNavigator() {
        return navigator;
    }
}
