package app.ui.listeners2;

import android.os.Bundle;

import java.util.List;
import java.util.Objects;

import lc.w2_2;

/**
 * Stateless. SETTINGS_INSTANCE and INSTANCE are separate objects that behave the same.
 */
public final class StoragePermissionRationaleRestorer implements jj.b_2, lc.g_2.a_2 {
    public static final StoragePermissionRationaleRestorer SETTINGS_INSTANCE;
    public static final StoragePermissionRationaleRestorer INSTANCE;

    @Override
    public void b(mj.d_2 request, List permissions) {
        request.a(permissions, "您需要在“设置”中手动授予必要的权限", "好的", "取消");
    }

    @Override
    public lc.g_2 c(Bundle bundle) {
        lc.g_2.a_2<od.j0_2> creator = od.j0_2.h;
        // The group bundle must be present, or requireNonNull throws before anything is built.
        Bundle groupBundle = bundle.getBundle(w2_2.a_2.f);
        Objects.requireNonNull(groupBundle);
        od.j0_2 params = (od.j0_2) creator.c(groupBundle);
        // Each stored array is passed to mg.f_2.a together with a fresh array of length params.a.
        int[] resultCodes = mg.f_2.a(bundle.getIntArray(w2_2.a_2.g), new int[params.a]);
        boolean[] checkSelfPermissionResults = mg.f_2.a(bundle.getBooleanArray(w2_2.a_2.h), new boolean[params.a]);
        // isOpenSettings is false when the key is absent.
        boolean isOpenSettings = bundle.getBoolean(w2_2.a_2.j, false);
        return new w2_2.a_2(params, isOpenSettings, resultCodes, checkSelfPermissionResults);
    }

    static {
        SETTINGS_INSTANCE = new StoragePermissionRationaleRestorer();
        INSTANCE = new StoragePermissionRationaleRestorer();
    }
}
