package app.media.thumbs;

import He.Qd_2;

public final class MediaModelLoader implements Qd_2 {

    @Override
    public final boolean IkX(Object obj) {
        MediaPath mediaPath = (MediaPath) obj;
        return true;
    }

    @Override
    public final Qd_2.IkX_2 f(Object obj, int i, int i2, d.Qd_2 errorHandler) {
        MediaPath mediaPath = (MediaPath) obj;
        return new Qd_2.IkX_2<>(new cqI.Ui_2(mediaPath), new MediaThumbnailFetcher(mediaPath));
    }
}
