package co.kr.braterex.toptv.view.intro;

/**
 * Hilt injection entry point for IntroActivity.
 */
public interface IntroActivity_GeneratedInjector {
  void injectIntroActivity(IntroActivity introActivity);
}
