/*
 * Holds one question with its answer options, each a NamedCount pairing answer text with its
 * points, plus the highest points and the current selection. A selection can be made by index or
 * by points. The answered flag records whether either happened, since selectedIndex starts at 0.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 問題のテキストと回答候補、選択されている回答をまとめるデータ構造.
 */
public class QuestionData {
  /**
   * 問題のテキスト.
   */
  public String name;
  /**
   * 回答候補（配点もセットして）.
   */
  public ArrayList<NamedCount> answers;
  /**
   * 選ばれている回答.
   */
  public int selectedIndex = 0;

  /**
   * 最高得点.
   */
  public int maxScore;

  public boolean answered = false;

  public QuestionData(String question, ArrayList<String> answers, ArrayList<Integer> points) {
    this.name = question;

    int answersLength = answers.size();
    ArrayList<NamedCount> options = new ArrayList<>();
    try {
      // Answers and points are paired by position. A shorter points list throws, which is logged
      // and leaves answers null; extra points are ignored.
      for (int i = 0; i < answersLength; i++) {
        options.add(new NamedCount(answers.get(i),points.get(i), null));
      }
    } catch(IndexOutOfBoundsException e) {
      AppLog.logError(QuestionData.class, "回答・配点・タグのリストサイズの不一致.");
      options = null;
    }
    this.answers = options;

    // Starts at 0, so negative-only points give 0; points 1, 3 and 2 give 3.
    int mScore = 0;
    if (this.answers != null) {
      for (NamedCount answer: this.answers) {
        if (mScore < answer.count) mScore = answer.count;
      }
    }
    this.maxScore = mScore;
  }

  public ArrayList<NamedCount> getAnswers() {
    return this.answers;
  }

  /**
   * 得点で指定された回答を選択する.
   * @param score スコア
   * @throws ScoreNotFoundException Score value not found.
   */
  public void selectAnswer(int score) throws ScoreNotFoundException {
    Integer selectedIdx = null;
    int length = this.answers.size();
    // The first match wins, so with duplicate points the lowest index is chosen; when nothing
    // matches, the selection stays as it was.
    for (int i = 0; i < length; i++) {
      if (score == this.answers.get(i).count) {
        selectedIdx = i;
        break;
      }
    }

    if (selectedIdx == null) {
      throw new ScoreNotFoundException();
    } else {
      this.selectedIndex = selectedIdx;
      this.answered = true;
    }
  }

  /**
   * 指定された index の回答を選択する.
   * @param idx インデックス
   */
  public void setSelectedIndex(int idx) {
    // No range check is made here; an out-of-range index fails only later, in getSelectedScore.
    this.selectedIndex = idx;
    this.answered = true;
  }

  public int getSelectedScore() {
    return this.answers.get(this.selectedIndex).count;
  }

  public class ScoreNotFoundException extends Exception {
    @Override
    public String getMessage() {
      return "Scoreと一致する回答が見つかりません.";
    }
  }
}
