package app.ui;

import T2.m_2;

import com.mivotix.solrorel.SplashActivity;

import java.io.Serializable;

public final class ImportProgressCallback implements f3.f_2 {
    public final SplashActivity activity;

    @Override
    public Object c(Object obj, Object obj2, Serializable serializable) {
        int intValue = (Integer) obj;
        int intValue2 = (Integer) obj2;
        this.activity.statusText.setValue("正在导入音频 " + intValue + "/" + intValue2);
        return m_2.a;
    }

    public ImportProgressCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}
