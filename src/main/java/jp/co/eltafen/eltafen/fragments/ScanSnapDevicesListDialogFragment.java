/*
 * Builds a dialog that lists devices supplied by the hosting ScanSnapActivity and lets the user
 * pick one. The list starts empty and is filled each time the activity's hideMaintenance stream
 * emits. A tap pushes the chosen device into the observer returned by checkAuthentication and
 * closes the dialog. The host activity must be a ScanSnapActivity, or the casts fail.
 */
package jp.co.eltafen.eltafen.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belnonex.pfu.mobile.device.PFUDevice;

import java.util.ArrayList;
import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.ScanSnapActivity;
import jp.co.eltafen.eltafen.views.adapters.ListOfDevicesAdapter;

import rx.functions.Action1;

public class ScanSnapDevicesListDialogFragment extends DialogFragment {

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    LayoutInflater inflater = getActivity().getLayoutInflater();
    // The layout is inflated with no parent because AlertDialog supplies the container through
    // setView.
    View view = inflater.inflate(R.layout.fragment_list_of_scansnap_devices, null);
    ListView listOfDevices = (ListView) view.findViewById(R.id.listOfDevices);

    final ListOfDevicesAdapter adapter = new ListOfDevicesAdapter(getActivity(), new ArrayList<PFUDevice>());
    listOfDevices.setAdapter(adapter);

    listOfDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // i is the tapped row position in the adapter.
        PFUDevice selectDevice = adapter.getItem(i);

        ((ScanSnapActivity) getActivity())
            .checkAuthentication()
            .onNext(selectDevice);

        // Dismissal comes after onNext, so the device is delivered before the dialog closes.
        dismiss();
      }
    });

    ((ScanSnapActivity)getActivity()).hideMaintenance()
        .subscribe(new Action1<List<PFUDevice>>() {
          @Override public void call(List<PFUDevice> devices) {
            showDevices(devices);
          }

          // Each emission replaces the whole list rather than merging into it.
          public void showDevices(List<PFUDevice> devices) {
            adapter.clear();
            adapter.addAll(devices);
            adapter.notifyDataSetChanged();
          }
        });


    builder.setView(view);

    return builder.create();
  }
}
