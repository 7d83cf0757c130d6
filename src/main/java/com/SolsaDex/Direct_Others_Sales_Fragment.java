package com.SolsaDex;

import android.app.Fragment;

// Not joined yet: the smallest compiling form until the issue that owns this screen fills it.
public class Direct_Others_Sales_Fragment extends Fragment {
}
