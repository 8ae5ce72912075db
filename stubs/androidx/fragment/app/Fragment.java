// Stand-in for androidx.fragment.app.Fragment: the platform fragment, run by its activity's FragmentManager.
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
}
