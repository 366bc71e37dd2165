/*
 * Drives the final-return export. It asks the server to publish reports, then polls the queue and
 * downloads each report the server marks finished into the app's files directory until none are
 * left. Control runs from execute to requestPublish, then downloadAll, checkQueue, downloadFiles
 * and waitForCompletion, which either ends in success or loops back into downloadAll. The reports
 * field carries the unfinished reports between rounds, and the files list gathers downloaded
 * files; both are shared by these callbacks. Progress is pushed through stateChanges, and an error
 * at any stage moves to the error state and deletes the collected files.
 */
package jp.co.eltafen.eltafen.stores;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.api.EltafenError;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.final_return.OutputReport;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.GsonFactory;

import org.apache.commons.io.IOUtils;
import org.joda.time.DateTime;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.observers.EmptyObserver;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class FinalReturnGenerator {

    // -1: idle, 0: processing, 1: success, 2: error
    private int state = -1;
    /**
     * Emits each new state as setState runs; as a PublishSubject it gives late subscribers nothing
     * from before they subscribed, so read getState for the current value.
     */
    private PublishSubject<Integer> stateChanges = PublishSubject.create();

    @Inject
    ApiClient apiClient;

    /**
     * Reports still waiting in the server queue; replaced by every parsed response and then
     * narrowed to the unfinished ones in downloadAll.
     */
    List<OutputReport> reports = Lists.newArrayList();
    /**
     * Downloaded report files; cleanupFiles deletes them on disk and empties this same list, so a
     * list obtained from getFiles shrinks with it.
     */
    List<File> files = Lists.newArrayList();

    @Inject
    CurrentUser currentUser;
    Context context;
    /**
     * Created on the first execute from a Handler bound to that caller's thread Looper; network
     * and download results are observed back on it.
     */
    private Scheduler scheduler;
    /**
     * Reset on every setState call, so it marks when the current state began, not when the run
     * started.
     */
    private DateTime startTime;

    public FinalReturnGenerator(Context context) {
        Injector.getComponent().inject(this);
        this.context = context;
    }

    /**
     * Returns to idle and deletes downloaded files without emitting anything on stateChanges.
     */
    public void reset() {
        state = -1;
        cleanupFiles();
    }

    public int getState() {
        return state;
    }

    public PublishSubject<Integer> getStateChanges() {
        return stateChanges;
    }

    /**
     * Entering the error state deletes downloaded files before listeners are told, so a listener
     * that sees 2 finds files empty.
     */
    public void setState(int state) {
        this.state = state;
        startTime = DateTime.now();
        if (state == 2) {
            cleanupFiles();
        }
        stateChanges.onNext(state);
    }

    public List<File> getFiles() {
        return files;
    }

    public boolean hasFiles() {
        // Files count only after success; during processing the list may be partly filled.
        return state == 1 && !files.isEmpty();
    }

    public DateTime getStartTime() {
        return startTime;
    }

    public void start() {
        execute(new JsonObject());
    }

    public void startWithCopy(boolean copy) {
        JsonObject options = new JsonObject();
        options.addProperty("copy", copy);
        execute(options);
    }

    /**
     * Deletes leftovers from a previous run before the processing state is published, then
     * requests publishing; the parsed report list becomes the pending set and starts the polling
     * loop.
     */
    public void execute(JsonObject options) {
        if (scheduler == null)
            scheduler = AndroidSchedulers.handlerThread(new Handler());

        cleanupFiles();
        setState(0);

        // Errors from the publish call go through createErrorHandler, which sets the error state.
        requestPublish(options).doOnError(createErrorHandler()).subscribe(new EmptyObserver<List<OutputReport>>() {
            @Override
            public void onNext(List<OutputReport> outputReports) {
                setReports(outputReports);
            }

            public void setReports(List<OutputReport> outputReports) {
                reports = outputReports;
                downloadAll();
            }
        });
    }

    private void cleanupFiles() {
        Observable.from(files).subscribe(new EmptyObserver<File>() {
            @Override
            public void onNext(File file) {
                deleteFile(file);
            }

            public void deleteFile(File file) {
                file.delete();
            }
        });

        files.clear();
    }

    /**
     * One polling round: checkQueue fetches report status after its delay, then finished reports
     * are downloaded and the unfinished ones kept for the next round.
     */
    final void downloadAll() {
        checkQueue()
            .doOnError(createErrorHandler())
            .subscribe(new EmptyObserver<List<OutputReport>>() {
                @Override
                public void onNext(List<OutputReport> outputReports) {
                    onReports(outputReports);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                public void onReports(List<OutputReport> outputReports) {
                    // Narrowed after createReportParser has already stored the full response in
                    // reports, so the next checkQueue asks only about unfinished ids.
                    reports = Observable.from(outputReports)
                                        .filter(new Func1<OutputReport, Boolean>() {
                                            @Override
                                            public Boolean call(OutputReport report) {
                                                return !report.isFinished();
                                            }
                                        })
                                        .toList().toBlocking().single();

                    Observable<OutputReport> finishedReports =
                            Observable.from(outputReports).filter(new Func1<OutputReport, Boolean>() {
                                @Override
                                public Boolean call(OutputReport report) {
                                    return report.isFinished();
                                }
                            });

                    // The completion check runs only after every download of this round has
                    // finished, so every file is in the files list before success is signalled.
                    downloadFiles(finishedReports);
                }
            });
    }

    /**
     * concatMap downloads one report at a time in order, appending each file as it arrives; when
     * no report finished, the chain completes at once and goes straight to waitForCompletion.
     */
    private Subscription downloadFiles(final Observable<OutputReport> reports) {
        return reports.concatMap(new Func1<OutputReport, Observable<File>>() {
            @Override
            public Observable<File> call(OutputReport outputReport) {
                return downloadReport(outputReport);
            }
        }).doOnError(createErrorHandler()).subscribe(new EmptyObserver<File>() {
            @Override
            public void onNext(File file) {
                addFile(file);
            }

            @Override
            public void onCompleted() {
                waitForCompletion(reports);
            }

            public void addFile(File file) {
                files.add(file);
            }
        });
    }

    /**
     * Counts this round's finished reports again, since the source re-filters on each subscribe.
     * The run is done only when none finished and none remain; otherwise another round runs. For
     * example, 2 finished and 0 unfinished gives false, so downloadAll runs, and checkQueue,
     * seeing an empty list, sets success.
     */
    private Subscription waitForCompletion(Observable<OutputReport> reports) {
        return reports.count().map(new Func1<Integer, Boolean>() {
            @Override
            public Boolean call(Integer toIndex) {
                return toIndex == 0 && FinalReturnGenerator.this.reports.size() == 0;
            }
        }).subscribe(new EmptyObserver<Boolean>() {
            @Override
            public void onNext(Boolean completed) {
                onFilterResult(completed);
            }

            public void onFilterResult(Boolean completed) {
                if (completed) {
                    ApsalarTracker.trackEvent("success_in_download_final_return");
                    setState(1);
                } else {
                    downloadAll();
                }
            }
        });
    }

    /**
     * Shared by every stage: tracks the failure event and moves to the error state, which also
     * deletes the collected files.
     */
    final Action1<Throwable> createErrorHandler() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ApsalarTracker.trackEvent("fail_to_download_final_return");
                setState(2);
            }
        };
    }

    /**
     * Parsing stores the response list in reports as a side effect; errors are logged here and
     * left to the caller's handler.
     */
    public Observable<List<OutputReport>> requestPublish(JsonObject options) {
        return apiClient.requestWithAuth(1, "/api/p/annual_reports/submission/publish.json", options, scheduler)
                        .map(createReportParser())
                        .doOnError(createLogErrorHandler());
    }

    /**
     * With nothing pending this reports success at once, and the empty Observable completes
     * without another round. Otherwise every pending id goes into report_ids, and the response is
     * held back three seconds after it arrives, which spaces out the polling rounds.
     */
    public Observable<List<OutputReport>> checkQueue() {
        if (reports.isEmpty()) {
            ApsalarTracker.trackEvent("success_in_download_final_return");
            setState(1);
            return Observable.empty();
        }

        JsonObject options = new JsonObject();
        final JsonArray reportIds = new JsonArray();
        // Runs synchronously over the in-memory list, so reportIds is filled before the request is
        // built.
        Observable.from(reports).map(new Func1<OutputReport, Integer>() {
            @Override
            public Integer call(OutputReport report) {
                return report.getId();
            }
        }).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer id) {
                reportIds.add(new JsonPrimitive(id));
            }
        });
        options.add("report_ids", reportIds);
        return apiClient.requestWithAuth(0,
                                         "/api/p/annual_reports/submission/check_queue.json",
                                         options,
                                         scheduler).delay(3L, TimeUnit.SECONDS)
                        .map(createReportParser())
                        .doOnError(createLogErrorHandler());
    }

    /**
     * Overwrites the reports field with each parsed list, so the field mirrors the latest server
     * response until downloadAll narrows it.
     */
    private Func1<String, List<OutputReport>> createReportParser() {
        return new Func1<String, List<OutputReport>>() {
            @Override
            public List<OutputReport> call(String json) {
                Gson gson = GsonFactory.getGson();
                reports = gson.fromJson(json, new TypeToken<List<OutputReport>>() {}.getType());
                return reports;
            }
        };
    }

    private Action1<Throwable> createLogErrorHandler() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.d("FinalReturnGenerator", "e:" + throwable);
            }
        };
    }

    /**
     * Each report is written into the app's files directory under its own file name. An
     * IOException is turned into a EltafenError 400 with a localized message.
     */
    public Observable<File> downloadReport(final OutputReport outputReport) {
        // Runs the blocking download on the io scheduler and delivers the file on the generator's
        // scheduler; closeQuietly in finally closes both streams and tolerates those still null
        // when opening failed.
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {

                InputStream in = null;
                FileOutputStream out = null;

                try {
                    in = new URL(buildDownloadUrl(outputReport)).openStream();
                    // A server-given name that would resolve outside the files directory raises
                    // IOException here, so it ends in the same error as a failed download.
                    File outputFile = resolveInDirectory(context.getFilesDir(), outputReport.getFileName());
                    out = new FileOutputStream(outputFile);

                    IOUtils.copy(IOUtils.toBufferedInputStream(in), out);

                    subscriber.onNext(outputFile);
                    subscriber.onCompleted();
                } catch (IOException e) {
                    e.printStackTrace();
                    subscriber.onError(new EltafenError(400,
                                                      context.getString(R.string.download_failed)));
                } finally {
                    IOUtils.closeQuietly(in);
                    IOUtils.closeQuietly(out);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(scheduler);
    }

    /**
     * Compares canonical paths, which resolve '..' and symbolic links: 'a.pdf' becomes
     * <files>/a.pdf and passes, while '../a.pdf' lands in the parent and is rejected. Requiring
     * the trailing separator also rejects a sibling such as '../files2/x', whose path merely
     * starts with the directory's text.
     */
    private static File resolveInDirectory(File directory, String fileName) throws IOException {
        File file = new File(directory, fileName);
        String directoryPath = directory.getCanonicalPath();
        if (!file.getCanonicalPath().startsWith(directoryPath + File.separator)) {
            throw new IOException("Invalid file name: " + fileName);
        }
        return file;
    }

    /**
     * Appends the current user's access token and company code as query parameters to the report's
     * download path; both are read from currentUser each time this is called.
     */
    public String buildDownloadUrl(OutputReport outputReport) {
        return "https://api.ledger.example" + outputReport.getDownloadPath()
               + "?access_token=" + currentUser.getAccessToken()
               + "&stored_company_id=" + currentUser.getCompanyCode();
    }
}
