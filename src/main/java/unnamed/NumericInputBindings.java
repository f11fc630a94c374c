package unnamed;

import android.databinding.BindingAdapter;

import com.evvador.base.ui.keybord.NumericKeyboardEditText;

/**
 * Binding adapter of the code field: hands the full code to the command once it is complete.
 */
public class NumericInputBindings {

    @BindingAdapter(value = {"onInputComplete"}, requireAll = false)
    public static void setInputCompleteListener(NumericKeyboardEditText editText, final BindingCommand<String> onInputComplete) {
        editText.setOnInputCompleteListener(new NumericKeyboardEditText.OnInputCompleteListener() {
            @Override
            public void onInputComplete(String text) {
                if (onInputComplete != null) {
                    onInputComplete.execute(text);
                }
            }
        });
    }
}
