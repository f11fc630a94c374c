package unnamed;

import android.databinding.BindingAdapter;

import com.evvador.base.ui.lotteryview.WheelSurfView;

/**
 * Binding adapter of the lucky wheel: the wheel's start and stop go to the commands (the one
 * binding passes no turning command).
 */
public class WheelSurfBindings {

    @BindingAdapter(value = {"onRotateBefore", "onRotating", "onRotateEnd"}, requireAll = false)
    public static void setLotteryListener(WheelSurfView wheelSurfView, final BindingCommand rotateBefore,
                                          final BindingCommand<Float> rotating, final BindingCommand rotateEnd) {
        wheelSurfView.setRotateListener(new WheelSurfView.RotateListener() {
            @Override
            public void rotateBefore() {
                if (rotateBefore != null) {
                    rotateBefore.execute();
                }
            }

            @Override
            public void rotateEnd() {
                if (rotateEnd != null) {
                    rotateEnd.execute();
                }
            }
        });
    }
}
