package ir.tapsell.plus;

import ir.draralix.cafeeitaa.fragments.GetCoinPage;

/** The answer of the bad-content report: the reported order is dropped and the next one shown. */
public final class ReportOrderCallback implements ApiCallback {
    public final GetCoinPage page;

    public ReportOrderCallback(GetCoinPage page) {
        this.page = page;
    }

    @Override
    public void onSuccess(String payload) {
        page.HideProgress();
        if (!page.isAdded()) return;
        page.Toast("گزارش شما ثبت شد");
        GetCoinPage.nextOrder(page);
    }

    @Override
    public void onFail(String error) {
        page.HideProgress();
        page.Toast(error);
    }
}
