/*
 * Parses the annual report progress response string into FinalReturnProgresses with the shared
 * Gson instance. As the map step of fetchProgresses, any cast or parse failure reaches subscribers
 * as onError and is also logged by FinalReturnStepsViewModel$2.
 */
package jp.co.eltafen.eltafen.view_models;

import jp.co.eltafen.eltafen.models.FinalReturnProgresses;
import jp.co.eltafen.eltafen.tools.GsonFactory;

import rx.functions.Func1;

class FinalReturnStepsViewModel$1 implements Func1 {
    final FinalReturnStepsViewModel viewModel;

    FinalReturnStepsViewModel$1(FinalReturnStepsViewModel finalReturnStepsViewModel) {
        super();
        viewModel = finalReturnStepsViewModel;
    }

    @Override
    public Object call(Object s)
    {
        return parseProgresses((String)s);
    }

    public FinalReturnProgresses parseProgresses(String s)
    {
        return GsonFactory.getGson().fromJson(s, FinalReturnProgresses.class);
    }
}
