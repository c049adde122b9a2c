package cn.melvono.activity;

/**
 * 更多游戏: the more page, shown as WebActivity shows it.
 */
public class MoreActivity extends WebActivity {
}
