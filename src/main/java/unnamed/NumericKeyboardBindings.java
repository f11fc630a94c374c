package unnamed;

import android.databinding.BindingAdapter;

import com.evvador.base.ui.keybord.NumericKeyboradView;

/**
 * Binding adapter of the on-screen number pad: a key goes to onInput with its text, the delete
 * key to onDelete.
 */
public class NumericKeyboardBindings {

    @BindingAdapter(value = {"onKeyboardInput", "onKeyboardDelete"}, requireAll = false)
    public static void setOnKeyListener(NumericKeyboradView keyboardView, final BindingCommand<String> onInput,
                                        final BindingCommand onDelete) {
        keyboardView.setKeyboardListener(new NumericKeyboradView.KeyboardListener() {
            @Override
            public void onInput(String key) {
                if (onInput != null) {
                    onInput.execute(key);
                }
            }

            @Override
            public void onDelete() {
                if (onDelete != null) {
                    onDelete.execute();
                }
            }
        });
    }
}
